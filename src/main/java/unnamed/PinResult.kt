package unnamed

class PinResult
