/*
 * Fetches a leave list through the inherited remote-call machinery and maps the returned map into
 * LeaveList and LeaveInfo objects. The constructor passes module, base path and module id on to
 * BaseRemoteDaoImpl. getLeaveList sets the action name, calls getObject, parses the "dataList"
 * JSON array with JsonUtil and copies ten string fields from each element into a LeaveInfo. Absent
 * keys become empty strings, so when the response is non-null no field of the built objects is
 * left null.
 */
package module.lyoayd.leaveList.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.leaveList.entity.LeaveInfo;
import module.lyoayd.leaveList.entity.LeaveList;

public class LeaveListDaoImpl extends BaseRemoteDaoImpl implements ILeaveListDao {
    String actionName;
    String basePath;
    String moduleId;

    public LeaveListDaoImpl(Handler handler, Context context, String module,
                            String basePath, String moduleId) {
        super(handler, context, module, basePath, moduleId);
        this.basePath = basePath;
        this.moduleId = moduleId;
    }

    @Override
    public LeaveList getLeaveList(Map<String, Object> paramMaps) throws Exception {
        // The action name is set on the inherited state before getObject runs, so every call of
        // this method uses the same action.
        setActionName("getList");
        LeaveList leaveInfoList = null;
        Map<String, Object> objmap = getObject(paramMaps);
        // A null response yields a null LeaveList; any non-null response yields an object, even
        // one with no entries.
        if (objmap != null) {
            leaveInfoList = new LeaveList();
            List<LeaveInfo> infoList = new ArrayList<LeaveInfo>();
            String dataList = objmap.get("dataList") == null ? ""
                    : objmap.get("dataList").toString();
            // A missing or empty dataList skips parsing and keeps the empty list; e.g. a response
            // holding only count "0" gives count "0" and zero entries.
            if (!"".equals(dataList)) {
                List<Map<String, Object>> mapList = JsonUtil
                        .jsonArray2List(dataList);
                for (Map<String, Object> mapinfo : mapList) {
                    LeaveInfo leaveInfo = new LeaveInfo();
                    leaveInfo.setPhone(mapinfo.get("phone") == null ? ""
                            : mapinfo.get("phone").toString());
                    leaveInfo.setTasktype(mapinfo.get("tasktype") == null ? ""
                            : mapinfo.get("tasktype").toString());
                    leaveInfo.setIscomplete(mapinfo.get("iscomplete") == null ? ""
                            : mapinfo.get("iscomplete").toString());
                    leaveInfo.setRemark(mapinfo.get("remark") == null ? ""
                            : mapinfo.get("remark").toString());
                    leaveInfo.setNd(mapinfo.get("nd") == null ? ""
                            : mapinfo.get("nd").toString());
                    leaveInfo.setTransactdate(mapinfo.get("transactdate") == null ? ""
                            : mapinfo.get("transactdate").toString());
                    leaveInfo.setTransactadress(mapinfo.get("transactadress") == null ? ""
                            : mapinfo.get("transactadress").toString());
                    leaveInfo.setTeacherName(mapinfo.get("teacherName") == null ? ""
                            : mapinfo.get("teacherName").toString());
                    leaveInfo.setTachename(mapinfo.get("tachename") == null ? ""
                            : mapinfo.get("tachename").toString());
                    leaveInfo.setNodename(mapinfo.get("nodename") == null ? ""
                            : mapinfo.get("nodename").toString());
                    infoList.add(leaveInfo);
                }
            }

            // count is stored as text, "" when the key is absent, and is never checked against the
            // number of parsed entries.
            leaveInfoList.setCount(objmap.get("count") == null ? "" : objmap.get("count").toString());
            leaveInfoList.setDataList(infoList);
        }
        return leaveInfoList;
    }
}
