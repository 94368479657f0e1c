package kvp.jjy.MispAndroid320.api.service

class ResultStringVO
