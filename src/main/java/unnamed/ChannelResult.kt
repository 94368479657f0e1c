package unnamed

class ChannelResult
