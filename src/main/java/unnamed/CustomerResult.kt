package unnamed

class CustomerResult
