package unnamed

class ConfigResult
