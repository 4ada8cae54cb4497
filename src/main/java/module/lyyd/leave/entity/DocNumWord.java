/*
 * Plain holder for one word entry's id and name, built per row by getDocNumWord.
 */
package module.lyyd.leave.entity;

/**
 * 文号字.
 */
public class DocNumWord {
	private String wordId;
	private String wordName;

	public String getWordId() {
		return wordId;
	}

	public void setWordId(String wordId) {
		this.wordId = wordId;
	}

	public String getWordName() {
		return wordName;
	}

	public void setWordName(String wordName) {
		this.wordName = wordName;
	}
}
