package kvp.jjy.MispAndroid320.poc.issue

class SelEvntInitPropsVO
