package unnamed

class ContractInfo
