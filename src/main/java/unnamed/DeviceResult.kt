package unnamed

class DeviceResult
