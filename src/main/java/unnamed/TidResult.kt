package unnamed

class TidResult
