package unnamed

class NoticeListResult
