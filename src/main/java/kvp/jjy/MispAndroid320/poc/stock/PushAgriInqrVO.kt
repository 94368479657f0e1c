package kvp.jjy.MispAndroid320.poc.stock

class PushAgriInqrVO
