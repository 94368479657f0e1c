package unnamed

class VersionResult
