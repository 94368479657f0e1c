package unnamed

class AddressResult
