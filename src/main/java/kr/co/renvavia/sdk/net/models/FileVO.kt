package kr.co.renvavia.sdk.net.models

class FileVO {
    var fileName: String? = null
    var fileUrl: String? = null
}
