package unnamed

class ListResult
