package kvp.jjy.MispAndroid320.api.service.member

class RegMemCardVO
