package unnamed

class TransDataResult
