package unnamed

class OptionListResult
