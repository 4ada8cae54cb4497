package module.lyyd.mymeeting.entity;

/**
 * 会议附件(dz 链接, mc 名称): the same attachment as the official documents' one.
 */
public class Attachment extends module.lyoayd.officesenddocumentj.entity.Attachment {
}
