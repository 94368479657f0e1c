package kvp.jjy.MispAndroid320.api.service.auth

class ReqSmsAuthChngVO
