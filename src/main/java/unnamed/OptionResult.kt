package unnamed

class OptionResult
