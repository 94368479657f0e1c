/*
 * Holds one check result as code, grade and reason strings, each starting as the empty string
 * rather than null. The two-argument constructor, used for parsed native pairs, leaves grade
 * empty, so getGrade fills it lazily from the code. toString joins the three fields as
 * code|grade|reason, the same pipe-separated form the native result uses.
 */
package co.valriren.mcheck;

public class MCheckDO
{
	private String code = "";
	private String grade = "";
	private String reason = "";
	
	public MCheckDO(){};
	public MCheckDO(String code, String reason)
	{
		this.code = code;
		this.reason = reason;
	}
	
	public MCheckDO(String code, String grade, String reason)
	{
		this.code = code;
		this.grade = grade;
		this.reason = reason;
	}
	
	public String getCode(){
		return code;
	}
	
	public void setCode(String code){
		this.code = code;
	}
	
	public String getGrade()
	{
		// A grade is derived only when none is set, so one passed to the constructor or to
		// setGrade is kept.
		if(grade.equals(""))
		{
			if(code.equals("401") || code.equals("402"))
			{
				grade = "";
			}
			else if(code.equals("403") || code.equals("404") || code.equals("501") || code.equals("502") || code.equals("503") || code.equals("504") || code.equals("505"))
			{
				grade = "";
			}
			else if(code.equals("411") || code.equals("412"))
			{
				grade = "";
			}

			else
			{
				grade = "";
			}
		}
		
		return grade;
	}
	
	public void setGrade(String grade){
		this.grade = grade;
	}
	
	public String getReason(){
		return reason;
	}
	
	public void setReason(String reason){
		this.reason = reason;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getCode()).append("|");
		sb.append(getGrade()).append("|");
		sb.append(getReason());

		return sb.toString();
	}
}
