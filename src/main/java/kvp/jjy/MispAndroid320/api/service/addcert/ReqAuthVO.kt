package kvp.jjy.MispAndroid320.api.service.addcert

class ReqAuthVO
