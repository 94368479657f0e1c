package unnamed

class MerchantResult
