package module.lyyd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** A module's stubs/data file with its tables replaced by a test template whose dates follow today. */
public class DatedStub {
	/** Writes dir/moduleFile: the actions of stubs/data/moduleFile, the tables of the template with @TOKENs replaced. */
	public static File write(String moduleFile, String template, Map<String, String> tokens) throws Exception {
		File dir = Files.createTempDirectory("stub").toFile();
		JSONObject module = JSON.parseObject(Files.readString(new File("stubs/data", moduleFile).toPath()), Feature.OrderedField);
		String tables;
		try (InputStream in = DatedStub.class.getResourceAsStream(template)) {
			tables = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		for (Map.Entry<String, String> e : tokens.entrySet()) {
			tables = tables.replace(e.getKey(), e.getValue());
		}
		module.put("tables", JSON.parseObject(tables, Feature.OrderedField));
		Files.writeString(new File(dir, moduleFile).toPath(), module.toJSONString());
		return dir;
	}
}
