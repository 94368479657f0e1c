package unnamed

/** Analytics event "GuestNoticeAction". */
object GuestNoticeAction
