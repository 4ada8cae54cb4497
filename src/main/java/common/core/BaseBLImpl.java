package common.core;

/**
 * Title: 业务层基类 <BR>
 */
public abstract class BaseBLImpl {
	/** 远程DAO */
	protected IBaseRemoteDao remoteDao;

	public BaseBLImpl() {
	}
}
