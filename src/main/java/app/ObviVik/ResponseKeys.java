package app.ObviVik;

public class ResponseKeys {

	private int id;
	private String name;
	private String value;

	/**
	 * Key 가져오기
	 *
	 * @return the id
	 */
	public int getId() {
		return id;
	}


	/**
	 * Key 가져오기 
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}


	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}


	public ResponseKeys(int id, String name, String value) {
		super();
		this.id = id;
		this.name = name;
		this.value = value;
	}




	public static String decode(String srcData) {
		int length = srcData.length();
		char[] decoded = new char[length];

		// walks from the end, alternating two xor values
		int i = length - 1;
		while (i >= 0) {
			decoded[i] = (char) (srcData.charAt(i) ^ 0x19);
			int next = i - 1;
			if (next < 0) {
				break;
			}
			i = next - 1;
			decoded[next] = (char) (srcData.charAt(next) ^ 0x58);
		}

		return new String(decoded);

	}




}
