package unnamed

class DetailResult
