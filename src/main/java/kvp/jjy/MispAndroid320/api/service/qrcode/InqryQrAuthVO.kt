package kvp.jjy.MispAndroid320.api.service.qrcode

class InqryQrAuthVO
