package unnamed

class StatusResponse
