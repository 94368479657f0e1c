package unnamed

class ServiceStatusResult
