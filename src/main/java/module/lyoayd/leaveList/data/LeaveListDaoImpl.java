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
        setActionName("getList");
        LeaveList leaveInfoList = null;
        Map<String, Object> objmap = getObject(paramMaps);
        if (objmap != null) {
            leaveInfoList = new LeaveList();
            List<LeaveInfo> infoList = new ArrayList<LeaveInfo>();
            String dataList = objmap.get("dataList") == null ? ""
                    : objmap.get("dataList").toString();
            if (!"".equals(dataList)) {
                List<Map<String, Object>> mapList = JsonUtil
                        .jsonArray2List(dataList);
                for (Map<String, Object> mapinfo : mapList) {
                    LeaveInfo lri = new LeaveInfo();
                    lri.setPhone(mapinfo.get("phone") == null ? ""
                            : mapinfo.get("phone").toString());
                    lri.setTasktype(mapinfo.get("tasktype") == null ? ""
                            : mapinfo.get("tasktype").toString());
                    lri.setIscomplete(mapinfo.get("iscomplete") == null ? ""
                            : mapinfo.get("iscomplete").toString());
                    lri.setRemark(mapinfo.get("remark") == null ? ""
                            : mapinfo.get("remark").toString());
                    lri.setNd(mapinfo.get("nd") == null ? ""
                            : mapinfo.get("nd").toString());
                    lri.setTransactdate(mapinfo.get("transactdate") == null ? ""
                            : mapinfo.get("transactdate").toString());
                    lri.setTransactadress(mapinfo.get("transactadress") == null ? ""
                            : mapinfo.get("transactadress").toString());
                    lri.setTeacherName(mapinfo.get("teacherName") == null ? ""
                            : mapinfo.get("teacherName").toString());
                    lri.setTachename(mapinfo.get("tachename") == null ? ""
                            : mapinfo.get("tachename").toString());
                    lri.setNodename(mapinfo.get("nodename") == null ? ""
                            : mapinfo.get("nodename").toString());
                    infoList.add(lri);
                }
            }

            leaveInfoList.setCount(objmap.get("count") == null ? "" : objmap.get("count").toString());
            leaveInfoList.setDataList(infoList);
        }
        return leaveInfoList;
    }
}
