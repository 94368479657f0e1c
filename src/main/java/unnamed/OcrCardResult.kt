package unnamed

class OcrCardResult
