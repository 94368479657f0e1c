package unnamed

class ProductResult
