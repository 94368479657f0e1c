package unnamed

class ReceiptResult
