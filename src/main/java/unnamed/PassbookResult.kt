package unnamed

class PassbookResult
