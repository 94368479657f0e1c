package unnamed

class StatusResult
