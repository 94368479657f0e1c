package unnamed

class DeviceCheckResult
