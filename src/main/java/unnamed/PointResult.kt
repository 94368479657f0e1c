package unnamed

class PointResult
