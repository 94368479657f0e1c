package unnamed

class ServiceResult
