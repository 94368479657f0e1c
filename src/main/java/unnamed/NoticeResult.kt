package unnamed

class NoticeResult
