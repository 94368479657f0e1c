package unnamed

class ProductListResult
