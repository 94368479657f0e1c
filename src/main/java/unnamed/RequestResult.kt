package unnamed

class RequestResult
