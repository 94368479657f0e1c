package unnamed

/** Analytics event "LoginNoticeAction". */
object LoginNoticeAction
