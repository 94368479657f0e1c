package unnamed

class QrResult
