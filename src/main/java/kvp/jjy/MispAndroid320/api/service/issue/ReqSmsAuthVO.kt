package kvp.jjy.MispAndroid320.api.service.issue

class ReqSmsAuthVO
