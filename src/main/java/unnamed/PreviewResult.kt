package unnamed

class PreviewResult
