package unnamed

class SignResult
