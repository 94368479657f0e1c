package unnamed

class VerifyResult
