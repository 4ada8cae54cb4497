/*
 * Checks the salary screens: the year view with a running total and one row per month, a wheel
 * that switches the year, the payslip screen with groups that open and close, and the empty
 * states. Before each test the server's years and payslips tables are shifted so their data falls
 * on this year and last year. A month row leads to the payslip screen for that month.
 */
package module.lyoayd.salaryQuery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.List;

import testutil.AppTest;

public class SalaryQueryVCTest extends AppTest {
	/**
	 * The current calendar year, read once when the class loads.
	 */
	static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	/** The data is written for 2026 and 2025: move it to this year and the one before. */
	@Before
	public void dataForThisYear() {
		for (String t : new String[] { "years", "payslips" }) {
			JSONArray rows = server.tables("salaryQuery").getJSONArray(t);
			for (int i = 0; i < rows.size(); i++) {
				// Keeps each row's offset from 2026: 2026 becomes YEAR and 2025 becomes YEAR - 1,
				// stored back as a string.
				rows.getJSONObject(i).put("year", String.valueOf(rows.getJSONObject(i).getIntValue("year") - 2026 + YEAR));
			}
		}
	}

	private void open() {
		device.start(salaryQueryVC.class, entry(salaryQueryVC.class, "工资查询", "anonymous"));
	}

	@Test
	public void showsTheYearByMonth() {
		open();
		// The current year opens by default, with its cumulative income and the December row
		// labelled 本月工资 first.
		assertTrue(device.texts().containsAll(List.of("工资查询", String.valueOf(YEAR), "累计收入：25800.00",
				"本月工资 （12月）", "8800.00", "9500.00", "700.00", "11", "10", "9200.00")));
	}

	@Test
	public void wheelSwitchesTheYear() {
		open();
		device.tapImage("salary_new_date");
		device.tap(String.valueOf(YEAR - 1));
		device.tap("完成");
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of(String.valueOf(YEAR - 1), "累计收入：8000.00", "本月工资 （12月）", "8000.00", "8600.00", "0.00")));
		// Last year has no November row, so 11 is absent.
		assertFalse(t.contains("11"));
	}

	@Test
	public void monthOpensThePayslipWithTheFirstGroupOpen() {
		open();
		device.tap("本月工资 （12月）");
		assertTrue(device.current() instanceof salaryDetailVC);
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of("12月工资", "8800.00", "9500.00", "700.00", "应发项目", "基本工资", "6000.00",
				"岗位津贴", "绩效奖金", "扣款项目")));
		// Only the first group, 应发项目, starts open, so deductions such as 个人所得税 are hidden.
		assertFalse(t.contains("个人所得税"));
	}

	@Test
	public void groupsExpandAndCollapse() {
		open();
		device.tap("本月工资 （12月）");
		device.tap("扣款项目");
		device.tap("应发项目");
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of("住房公积金", "500.00", "个人所得税", "200.00")));
		// Opening 扣款项目 and closing 应发项目 shows the deductions and hides the earnings.
		assertFalse(t.contains("基本工资"));
	}

	@Test
	public void emptyYearAndEmptyPayslipShowNoData() {
		device.start(salaryQueryVC.class, entry(salaryQueryVC.class, "工资查询", "nobody"));
		assertTrue(device.texts().contains("暂无数据"));
		open();
		// The month 11 row of anonymous opens a payslip with no items, which shows the empty-state
		// text.
		device.tap("11");
		assertTrue(device.current() instanceof salaryDetailVC);
		assertTrue(device.texts().containsAll(List.of("11月工资", "暂无数据")));
	}
}
