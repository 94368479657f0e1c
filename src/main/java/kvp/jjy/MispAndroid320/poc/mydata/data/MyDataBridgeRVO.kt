package kvp.jjy.MispAndroid320.poc.mydata.data

class MyDataBridgeRVO
