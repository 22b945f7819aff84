package unnamed;

public abstract interface Request4 {
	public abstract TaskResult execute(String... params);
}
